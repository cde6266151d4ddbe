// Stand-in for the Pastebin client (not on Maven Central). A local file keeps only the title and text.
package com.besaba.revonline.pastebinapi.paste;

public class PasteBuilder {

	private String title;
	private String raw;

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setRaw(String raw)
	{
		this.raw = raw;
	}

	public void setMachineFriendlyLanguage(String language)
	{
	}

	public void setVisiblity(PasteVisiblity visibility)
	{
	}

	public void setExpire(PasteExpire expire)
	{
	}

	public Paste build()
	{
		return new Paste(title, raw);
	}
}
