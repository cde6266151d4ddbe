// Stand-in for the Pastebin client (not on Maven Central): keeps each paste as a new file in the
// folder that the system property pastebin.dir names (default pastes).
package com.besaba.revonline.pastebinapi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.besaba.revonline.pastebinapi.paste.Paste;
import com.besaba.revonline.pastebinapi.response.Response;

public class Pastebin {

	public Response<String> post(Paste paste)
	{
		try {
			Path folder = Files.createDirectories(Paths.get(System.getProperty("pastebin.dir", "pastes")));
			Path file = Files.createTempFile(folder, "paste-", ".txt");
			Files.writeString(file, paste.getTitle() + "\n\n" + paste.getRaw());
			return new Response<>(file.toUri().toString());
		} catch(IOException ex)
		{
			return new Response<>(null);
		}
	}
}
