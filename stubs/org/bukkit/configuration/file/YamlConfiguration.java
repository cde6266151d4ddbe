// Stand-in for the Bukkit API (not served here).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try(Reader reader = Files.newBufferedReader(file.toPath()))
		{
			Map<?, ?> map = new Yaml().load(reader);
			if(map != null)
			{
				map.forEach((key, value) -> config.values.put(String.valueOf(key), value));
			}
		} catch(IOException ex)
		{
			// A missing file loads as empty
		}
		return config;
	}
}
