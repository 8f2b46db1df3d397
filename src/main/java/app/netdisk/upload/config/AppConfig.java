/*
 * Static configuration and persistence. The class initialiser reads the bundled config.properties
 * for disk names, per-disk size limits and URLs, and account keys. The load and save methods keep
 * tasks and accounts in Java-serialized files and settings in a properties file in the working
 * directory; on load, a missing file leaves the current state.
 */
package app.netdisk.upload.config;

import app.netdisk.common.model.Account;
import app.netdisk.common.model.ApiSession;
import app.update.UpdateUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AppConfig
{
  public static String[] diskNames;
  public static Map maxUploadSizes = new HashMap();
  public static Map diskUrls = new HashMap();
  public static String accountKeys;
  public static Map accounts = new HashMap();

  static final String ACCOUNTS_FILE = "accounts.dat";
  static final String SETTINGS_FILE = "settings.properties";

  static {
    Properties config = new Properties();
    try (Reader in = new InputStreamReader(AppConfig.class.getResourceAsStream("/config.properties"), "UTF-8")) {
      config.load(in);
    } catch (IOException e) {
      // Any load failure aborts class initialisation, so every later use of AppConfig fails.
      throw new ExceptionInInitializerError(e);
    }
    // Each disk name is looked up as name + ".maxSize" and name + ".url"; a missing key stores
    // null in the map.
    diskNames = config.getProperty("diskNames").split(",");
    for (String disk : diskNames) {
      maxUploadSizes.put(disk, config.getProperty(disk + ".maxSize"));
      diskUrls.put(disk, config.getProperty(disk + ".url"));
    }
    accountKeys = config.getProperty("accountKeys");
  }

  public static String decodeText(String text) {
    return UpdateUtils.decodeText(text);
  }

  public static String[] getAccountKeys() {
    // Splits the configured key list on a separator produced by decodeText; index 0 is the key
    // UploadJob reads the default mail from.
    return accountKeys.split(UpdateUtils.decodeText("b782611fe716343c684a8575e97d37d6"));
  }

  public static void loadTasks(ApiSession session, String name)
  {
    List tasks = (List)read(name);
    // Clearing first replaces the in-memory tasks rather than merging; a missing or unreadable
    // file leaves the list empty.
    session.getAllTasks().clear();
    if (tasks != null) session.getAllTasks().addAll(tasks);
  }

  public static void saveTasks(ApiSession session, String name) {
    // Snapshot copy, so the file holds a plain ArrayList of the tasks at this moment.
    write(name, new ArrayList(session.getAllTasks()));
  }

  /**
   * Also makes an empty account for every key that has none, since the options dialog saves into it.
   */
  public static void loadAccounts()
  {
    Map saved = (Map)read(ACCOUNTS_FILE);
    // Saved accounts replace in-memory ones with the same key; saved keys no longer configured are
    // kept.
    if (saved != null) accounts.putAll(saved);
    for (String key : getAccountKeys())
      if (!accounts.containsKey(key)) accounts.put(key, new Account());
  }

  public static void saveAccounts() {
    write(ACCOUNTS_FILE, accounts);
  }

  public static void loadSettings()
  {
    Properties settings = new Properties();
    try (FileInputStream in = new FileInputStream(SETTINGS_FILE)) {
      settings.load(in);
    } catch (FileNotFoundException e) {
      // Without a settings file, the defaults stay in place.
      return;
    } catch (IOException e) {
      e.printStackTrace();
    }
    ApiSession session = ApiSession.getInstance();
    for (String key : settings.stringPropertyNames()) {
      String value = settings.getProperty(key);
      // Keys starting with http. become JVM properties, so a proxy applies to every
      // HttpURLConnection opened later.
      if (key.startsWith("http.")) System.setProperty(key, value);
      else if (key.equals("lastDirectory")) session.setLastDirectory(value);
      else if (key.equals("uploadDirectory")) session.setUploadDirectory(value);
      else session.getOptions().setProperty(key, value);
    }
  }

  public static void saveSettings()
  {
    ApiSession session = ApiSession.getInstance();
    Properties settings = new Properties();
    settings.putAll(session.getOptions());
    settings.setProperty("lastDirectory", session.getLastDirectory());
    settings.setProperty("uploadDirectory", session.getUploadDirectory());
    // Only the two proxy keys are written back, though loadSettings accepts any http. key.
    for (String key : new String[] { "http.proxyHost", "http.proxyPort" })
      if (System.getProperty(key) != null) settings.setProperty(key, System.getProperty(key));
    try (FileOutputStream out = new FileOutputStream(SETTINGS_FILE)) {
      settings.store(out, null);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private static Object read(String file)
  {
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
      return in.readObject();
    } catch (FileNotFoundException e) {
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static void write(String file, Object value)
  {
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
      out.writeObject(value);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
