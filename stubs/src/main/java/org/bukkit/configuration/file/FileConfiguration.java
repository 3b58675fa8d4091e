// Stand-in for Bukkit's FileConfiguration: the top-level values of a YAML file.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
	private final Map<?, ?> values;

	public FileConfiguration(Map<?, ?> values) {
		this.values = values == null ? Map.of() : values;
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}
}
