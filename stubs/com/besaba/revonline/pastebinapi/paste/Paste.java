// Stand-in for the Pastebin client (not on Maven Central): a paste's title and text.
package com.besaba.revonline.pastebinapi.paste;

public class Paste {

	private final String title;
	private final String raw;

	public Paste(String title, String raw)
	{
		this.title = title;
		this.raw = raw;
	}

	public String getTitle()
	{
		return title;
	}

	public String getRaw()
	{
		return raw;
	}
}
