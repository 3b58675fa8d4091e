/*
 * Compares the first line read from an update endpoint with the plugin.yml version. A mismatch
 * sets needsUpdate, which UpdaterListener reads when operators join, and schedules a console
 * notice.
 */
package me.bradavio.staffmanager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class Updater implements Listener{

	public static boolean needsUpdate = false;
	
	//Singleton
	private static Updater instance;
	
	public static Updater getInstance() {
		if(instance == null) instance = new Updater();
		
		return instance;
	}
	
	public static void checkUpdate() {
		try {
			// The staffmanager.update-url system property overrides the built-in endpoint address.
			URL url = new URL(System.getProperty("staffmanager.update-url", "https://api.spigotmc.org/legacy/update.php?resource=77310"));
			URLConnection c = url.openConnection();
			
			String oldVersion = StaffManager.getInstance().getDescription().getVersion(); //Get the current version from the plugin.yml file.
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream()));
			String newVersion = reader.readLine();
			reader.close();

			// Any difference counts, with no ordering: local 1.2 against remote 1.1 still flags an
			// update.
			if(!newVersion.equals(oldVersion)) startLogging(newVersion);
			
		} catch (Exception e) {
			// Network or read failures are printed here and leave needsUpdate unchanged.
			e.printStackTrace();
		}
	}
	
	static void startLogging(String newVersion) {
		needsUpdate = true;
		
		// Runs on the main thread after 60 ticks, about three seconds at the normal 20 ticks per
		// second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(StaffManager.getInstance(), new Runnable() {
			
			public void run() {
				Bukkit.getLogger().log(Level.INFO, "StaffManager " + newVersion + " is out! You are still using the old version.");
				Bukkit.getLogger().log(Level.INFO, "https://www.spigotmc.org/resources/staffmanager-raise-your-staff-to-a-higher-level-support-group-manager.77310/");
			}
		}, 60);
	}
}
