// Stand-in for the Pastebin client (not on Maven Central).
package com.besaba.revonline.pastebinapi.paste;

public enum PasteVisiblity {
	Unlisted
}
