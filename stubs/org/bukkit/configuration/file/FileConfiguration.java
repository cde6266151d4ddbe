// Stand-in for the Bukkit API (not served here): the top-level keys of a YAML file, in file order.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	/**
	 * Keys are flat, so a dotted path is one key here, while Bukkit reads dots as nested sections.
	 */
	protected final Map<String, Object> values = new LinkedHashMap<>();

	public boolean contains(String path)
	{
		return values.containsKey(path);
	}

	public int getInt(String path)
	{
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}

	public String getString(String path)
	{
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if(values.get(path) instanceof List<?> items)
		{
			for(Object item : items)
			{
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public Set<String> getKeys(boolean deep)
	{
		return values.keySet();
	}

	public void set(String path, Object value)
	{
		values.put(path, value);
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(values, writer);
		}
	}
}
