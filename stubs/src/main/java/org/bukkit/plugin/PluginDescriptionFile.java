// Stand-in for Bukkit's PluginDescriptionFile: the values of a plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	public final Map<String, Object> values;

	public PluginDescriptionFile(Map<String, Object> values) {
		this.values = values;
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}
}
