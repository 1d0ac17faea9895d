/*
 * Holds one English–Urdu dictionary row: id, word and meaning.
 */
package com.king.alltranslator.classes;

public class EnglishUrduWordData {
	
	public int row_id = 0;
	public String word = "";
	
	public String meaning = "";
	
}
