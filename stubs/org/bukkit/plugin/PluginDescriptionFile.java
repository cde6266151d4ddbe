// Stand-in for the Bukkit API (not served here).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in)
	{
		yml = new Yaml().load(in);
	}

	public String getName()
	{
		return (String)yml.get("name");
	}

	public String getVersion()
	{
		return String.valueOf(yml.get("version"));
	}

	public String getMain()
	{
		return (String)yml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Set<String> getCommands()
	{
		// Throws when plugin.yml has no commands; Bukkit gives an empty map.
		return ((Map<String, Object>)yml.get("commands")).keySet();
	}
}
