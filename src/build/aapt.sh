#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aars/<scope>,
# puts their classes on the class paths (test scope on the tests' only) and runs aapt over the app's
# resources and theirs, making R.java and the resource package that Robolectric reads.
set -e
T=$PWD/target
rm -rf "$T/aar" && mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aars/*/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  if [[ $aar == */test/* ]]; then
    (cd "$T/test-classes" && jar xf "$dir/classes.jar")
    continue
  fi
  (cd "$T/classes" && jar xf "$dir/classes.jar")
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
