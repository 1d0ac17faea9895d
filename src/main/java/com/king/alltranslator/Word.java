/*
 * Holds an English word, its part of speech and its Hindi text as mutable fields.
 */
package com.king.alltranslator;

public class Word 
{
	private String english;
	private String hindi;
	private String pos;
	
	
	public String getEnglish()
	{
		return english;
	}
	
	public String getHindi()
	{
		return hindi;
	}
	
	public String getPos()
	{
		return pos;
	}
	
	/**
	 * The arguments come in the order English, part of speech, Hindi.
	 */
	public Word(String eng,String pos,String hindi)
	{
		this.english = eng;
		this.pos = pos;
		this.hindi = hindi;
	}
	
	/**
	 * Joins with two spaces, so "run" and "verb" give "run  verb".
	 */
	public String matchWordSpec()
	{
		return english+"  "+pos;
	}
	
	public void setEnglish(String word)
	{
		this.english = word;
	}
	
	public void setHindi(String h)
	{
		this.hindi = h;
	}
	
	public void setPos(String p)
	{
		this.pos = p;
	}

}
