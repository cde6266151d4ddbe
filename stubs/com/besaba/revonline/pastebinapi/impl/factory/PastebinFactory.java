// Stand-in for the Pastebin client (not on Maven Central). The API key is not checked.
package com.besaba.revonline.pastebinapi.impl.factory;

import com.besaba.revonline.pastebinapi.Pastebin;
import com.besaba.revonline.pastebinapi.paste.PasteBuilder;

public class PastebinFactory {

	public Pastebin createPastebin(String apiKey)
	{
		return new Pastebin();
	}

	public PasteBuilder createPaste()
	{
		return new PasteBuilder();
	}
}
