/*
 * Holds one app's name, package name and icon URL as strings.
 */
package com.king.alltranslator.exit;

public class ExitAppRightClass {
	
	public String app_name = "";

	public String app_pakage_name = "";
	public String app_icon_url = "";

}
