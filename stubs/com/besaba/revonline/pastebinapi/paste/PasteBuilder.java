// Stand-in for the Pastebin client (not on Maven Central). A local file has no language,
// visibility or expiry, so only the title and text are kept.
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
