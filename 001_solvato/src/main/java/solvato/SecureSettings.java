/*
 * Encrypts and decrypts short strings for the preferences store, and holds helpers for licence
 * data, version checks and crypto provider listings. The single instance builds its ciphers once.
 * A password-based DES pair serves encrypt and decrypt, whose output is MIME Base64 text, and a
 * DESede cipher lets loadEncryptedProperties read encrypted XML properties. Licence key, install
 * key, install time and use count live in user preferences under short keys. Each is optionally
 * passed through encrypt on write and decrypt on read, so callers must use the same flag both
 * ways. Static helpers compare dotted versions, hash with MD5 and inspect the class path.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Base64;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

/**
 * Klasse, um Passwörter, Seriennummern zu verschlüsseln
 */
public class SecureSettings {

   public static final String APP_NAME = "MediaTypeConverter";
   private static SecureSettings instance;
   private static final String LEGACY_KEY = "LEGACY_KEY_PLACEHOLDER";
   private static final String DES_KEY = "DESEDE_KEY_PLACEHOLDER00";
   private static Logger LOGGER = Logger.getLogger(SecureSettings.class.getName());
   private final static transient String PASSWORD_SEED = "PASSWORD_PLACEHOLDER";
   final int ITERATIONS = 3;
   private final transient byte[] SALT = {0, 0, 0, 0, 0, 0, 0, 0};
   private Cipher encryptCipher, decryptCipher, desCipher;
   /**
    * Output is split into 76-character lines joined by the system line separator. The MIME decoder
    * below skips those breaks, so stored values decode on any platform.
    */
   private Base64.Encoder encoder = Base64.getMimeEncoder(76, System.lineSeparator().getBytes());
   private Base64.Decoder decoder = Base64.getMimeDecoder();
   private String charsetName = "UTF8";

   /**
    * Lists the service types offered by all installed providers. A key such as "Cipher.AES
    * SupportedModes" is cut at the first space and loses any Alg.Alias. prefix (10 characters).
    * The part before the first dot is kept, giving Cipher, Signature and so on.
    */
   public static String[] getAlgorithms() {
      Set<String> algoSet = new HashSet<>();
      Provider[] providers = Security.getProviders();
      for (int i = 0; i < providers.length; i++) {
         Set<Object> keys = providers[i].keySet();
         for (Object object : keys) {
            String key = ((String) object).split(" ")[0];
            if (key.startsWith("Alg.Alias.")) {
               key = key.substring(10);
            }
            algoSet.add(key.substring(0, key.indexOf('.')));
         }
      }
      
      return algoSet.toArray(new String[algoSet.size()]);
   }
   
   /**
    * Lists the algorithm names registered for one service type, aliases included. For "Cipher",
    * "Cipher.AES" yields AES, cut at length+1. "Alg.Alias.Cipher.X" yields X, cut at length+11: 10
    * for Alg.Alias. plus the dot.
    */
   public static String[] getAlgorithmsOf(String original) {
	   Set<String> algoSet = new HashSet<>();
	   Provider[] providers = Security.getProviders();
	   for (int i = 0; i < providers.length; i++) {
		   Set<Object> keys = providers[i].keySet();
		   for (Object object : keys) {
			   final String key = ((String) object).split(" ")[0];
			   if(key.startsWith(original+".")) {
				  algoSet.add(key.substring(original.length()+1));
			   }
			   else if(key.startsWith("Alg.Alias."+original+".")) {
				   algoSet.add(key.substring(original.length()+11));
			   }
		   }
	   }
	   return algoSet.toArray(new String[algoSet.size()]);
   }

   /**
    * If cipher setup fails, only a warning is logged, and later encrypt or decrypt calls end in
    * SecurityException.
    */
   private SecureSettings() {
      initCiphers(PASSWORD_SEED.toCharArray(), SALT, ITERATIONS);
   }

   public static SecureSettings getInstance() {
      if (instance == null) {
         instance = new SecureSettings();
      }
      return instance;
   }

   /**
    * Returns the MD5 digest of the platform-default bytes as 32 lowercase hex digits, padding a
    * single digit such as a to 0a. If MD5 is unavailable, the message itself is returned.
    */
   public static String md5Hex(String message) {
      MessageDigest md = null;
      try {
         md = MessageDigest.getInstance("MD5");
         md.update(message.getBytes());
         byte[] byteDigest = md.digest();
         StringBuffer md5Sign = new StringBuffer(byteDigest.length);
         for (int i = 0; i < byteDigest.length; i++) {
            String hex = Integer.toHexString(0xFF & byteDigest[i]);
            if (hex.length() == 1)
               hex = '0' + hex;
            md5Sign.append(hex);
         }

         return md5Sign.toString();
      } catch (NoSuchAlgorithmException e) {
         return message;
      }
   }

   /**
    * Logs the class path and decides from it. Without the application's jar under lib the result
    * is true, and true also when another .jar precedes that jar. Only a path like "lib/<that jar>"
    * with no .jar ahead gives false. Group 1 is greedy, so the last occurrence of the jar is the
    * one tested.
    */
   public static boolean isStandaloneRun() {
      String cp = System.getProperty("java.class.path");
      LOGGER.info("Classpath=" + cp);
      Pattern cpPattern = Pattern.compile("(.*)(lib(\\\\|/)MediaTypeConverter\\.jar)(.*)");
      Matcher m = cpPattern.matcher(cp);
      if (m.matches()) {
         if (m.group(1).contains(".jar")) {
            return true;
         } else {
            return false;
         }
      }
      return true;
   }

   /**
    * Inverse of encrypt: null gives null, otherwise MIME Base64 is decoded, deciphered and read as
    * UTF-8. Any failure, such as bad padding from a corrupt value, becomes SecurityException.
    * Synchronized because the shared Cipher keeps state between calls.
    */
   public synchronized String decrypt(final String str) {
      if (str == null)
         return null;
      String result = null;
      try {
         byte[] dec = decoder.decode(str);
         final byte[] utf8 = decryptCipher.doFinal(dec);
         result = new String(utf8, charsetName);
      } catch (final Exception e) {
         throw new SecurityException("Could not decrypt: " + e.getMessage());
      }
      return result;
   }

   /**
    * Stores under LICENCE_KEY_PREF, encrypted when asked; getLicenceKey must be given the same
    * flag to return the plain value.
    */
   public void setLicenceKey(boolean encrypt, String licenceKey) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      if (encrypt) {
         prefs.put(LICENCE_KEY_PREF, encrypt(licenceKey));
      } else {
         prefs.put(LICENCE_KEY_PREF, licenceKey);
      }
   }

   /**
    * Same pattern for the install key under INSTALL_KEY_PREF.
    */
   public void setInstallKey(boolean encrypt, String installKey) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      if (encrypt) {
         prefs.put(INSTALL_KEY_PREF, encrypt(installKey));
      } else {
         prefs.put(INSTALL_KEY_PREF, installKey);
      }
   }

   public void setInstallTime(boolean encrypt, String installtime) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      if (encrypt) {
         prefs.put(INSTALL_TIME_PREF, encrypt(installtime));
      } else {
         prefs.put(INSTALL_TIME_PREF, installtime);
      }
   }

   /**
    * The count is stored as decimal text, optionally encrypted; getUseCount parses it back.
    */
   public void setUseCount(boolean encrypt, int useCount) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      if (encrypt) {
         prefs.put(USE_COUNT_PREF, encrypt(String.valueOf(useCount)));
      } else {
         prefs.put(USE_COUNT_PREF, String.valueOf(useCount));
      }
   }

   /**
    * The UTF-8 bytes are enciphered and MIME Base64 encoded. A null input throws
    * NullPointerException inside the try, so it surfaces as SecurityException like any cipher
    * failure.
    */
   public synchronized String encrypt(final String str) {
      String result = null;
      try {
         // Encrypt
         final byte[] utf8 = str.getBytes(charsetName);
         final byte[] enc = encryptCipher.doFinal(utf8);
         result = encoder.encodeToString(enc);
      } catch (final Exception e) {
         throw new SecurityException("Could not encrypt: " + e.getMessage());
      }
      return result;
   }

   /**
    * Returns null when nothing is stored. With decrypt set, an undecryptable value throws
    * SecurityException.
    */
   public String getLicenceKey(boolean decrypt) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      String licenceKey = prefs.get(LICENCE_KEY_PREF, null);
      if (licenceKey == null) {
         return null;
      }
      if (decrypt) {
         return decrypt(licenceKey);
      } else {
         return licenceKey;
      }
   }

   /**
    * Same lookup for the install time, which stays a string here.
    */
   public String getInstallTime(boolean decrypt) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      String licenceKey = prefs.get(INSTALL_TIME_PREF, null);
      if (licenceKey == null) {
         return null;
      }
      if (decrypt) {
         return decrypt(licenceKey);
      } else {
         return licenceKey;
      }
   }

   public String getInstallKey(boolean decrypt) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      String installKey = prefs.get(INSTALL_KEY_PREF, null);
      if (installKey == null) {
         return null;
      }
      if (decrypt) {
         return decrypt(installKey);
      } else {
         return installKey;
      }
   }

   public File getUserDirectory() {
      return new File(SystemPreferences.getUMUserDirectory());
   }

   public String getUserFilePath() {
      String licenceFilePath = SystemPreferences.getUMUserDirectory().concat(File.separator).concat("solvato.uky");
      return licenceFilePath;
   }

   public File getUserFile() {
      return new File(getUserFilePath());
   }

   /**
    * Returns -1 when no value is stored, when the text is not an integer, or when decryption
    * fails. The last two cases are logged.
    */
   public int getUseCount(boolean decrypt) {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      String useCount = prefs.get(USE_COUNT_PREF, null);
      if (useCount == null) {
         return -1;
      } else {
         try {
            if (decrypt) {
               return Integer.valueOf(decrypt(useCount));
            } else {
               return Integer.valueOf(useCount);
            }
         } catch (NumberFormatException e) {
            LOGGER.log(Level.WARNING, "", e);
            return -1;
         } catch (SecurityException e) {
            LOGGER.log(Level.WARNING, "", e);
            return -1;
         }
      }
   }

   /**
    * Derives one PBEWithMD5AndDES key from passphrase and salt, then gives the encrypt and decrypt
    * directions separate Cipher objects so each keeps its own state. desCipher gets a DESede key
    * from the bytes of DES_KEY, in decrypt mode only, for loadEncryptedProperties. Any failure is
    * logged and leaves the ciphers not yet created null.
    */
   public void initCiphers(char[] passPhrase, byte[] salt, int iterations) {
      try {
         PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
         PBEKeySpec pbeKeySpec = new PBEKeySpec(passPhrase);
         SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
         SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

         encryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
         encryptCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
         decryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
         decryptCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

         desCipher = Cipher.getInstance("DESede");
         SecretKeySpec desKey = new SecretKeySpec(DES_KEY.getBytes(), "DESede");
         desCipher.init(Cipher.DECRYPT_MODE, desKey);

      } catch (Exception e) {
         LOGGER.log(Level.WARNING, "Could not initialize CryptoLibrary:", e);
      }
   }

   /**
    * Compares dot-separated versions numerically, part by part. Missing parts count as 0, and
    * non-numeric parts are logged and also count as 0. Returns 1 if actVersion is higher, -1 if
    * lower, 0 if equal: "1.10" vs "1.9" gives 1, "1.2" vs "1.2.0" gives 0.
    */
   public static int compareVersions(final String actVersion, final String newVersion) {
      int result = 0;
      final String[] actVersionArr = actVersion.split("\\.");
      final String[] newVersionArr = newVersion.split("\\.");
      int maxLevel = actVersionArr.length;
      if (newVersionArr.length > maxLevel) {
         maxLevel = newVersionArr.length;
      }

      for (int i = 0; i < maxLevel; i++) {
         int actValue = 0;
         int newValue = 0;

         if (actVersionArr.length > i) {
            try {
               actValue = Integer.valueOf(actVersionArr[i]);
            } catch (NumberFormatException e) {
               LOGGER.log(Level.WARNING, "", e);
            }
         }
         if (newVersionArr.length > i) {
            try {
               newValue = Integer.valueOf(newVersionArr[i]);
            } catch (NumberFormatException e) {
               LOGGER.log(Level.WARNING, "", e);
            }
         }

         if (actValue > newValue) {
            return 1;
         }
         if (actValue < newValue) {
            return -1;
         }

         result = 0;
      }

      return result;
   }

   /**
    * True only when compareVersions finds newVersion higher and one more test holds. That test is
    * one specific new version recognised by its MD5 hash, a different major number, or a different
    * major+minor/10 value after MathUtil.round. "1.2.5" to "1.2.6" is higher but has equal major
    * and minor, so it gives false; "1.2" to "2.0" gives true.
    */
   public static boolean isUpdateAvailable(final String actVersion, final String newVersion) {
      boolean result;
      final String[] actVersionArr = actVersion.split("\\.");
      final String[] newVersionArr = newVersion.split("\\.");

      int result2 = compareVersions(actVersion, newVersion);
      if (result2 != -1) {
         return false;
      }

      // bestimmte neue Version gilt immer als Update
      String md5NewVersion = SecureSettings.md5Hex(newVersion);
      if (md5NewVersion.equals("287d1ac6a08490838018a515394ee921") && result2 == -1) {
         return true;
      }

      int actMainVersion = 0;
      int actSubVersion = 0;
      int newMainVersion = 0;
      int newSubVersion = 0;

      try {
         actMainVersion = Integer.valueOf(actVersionArr[0]);
      } catch (Exception e) {
         LOGGER.log(Level.WARNING, "", e);
      }
      try {
         // A version without a second part, such as "2", throws ArrayIndexOutOfBoundsException
         // here. It is caught and logged, and the minor stays 0.
         actSubVersion = Integer.valueOf(actVersionArr[1]);
      } catch (Exception e) {
         LOGGER.log(Level.WARNING, "", e);
      }
      try {
         newMainVersion = Integer.valueOf(newVersionArr[0]);
      } catch (Exception e) {
         LOGGER.log(Level.WARNING, "", e);
      }
      try {
         newSubVersion = Integer.valueOf(newVersionArr[1]);
      } catch (Exception e) {
         LOGGER.log(Level.WARNING, "", e);
      }

      double currentVersion = 0;
      double availableVersion = 0;

      // Major and minor combined into one number, e.g. 1 and 2 give 1.2.
      currentVersion = actMainVersion + (actSubVersion / 10D);
      availableVersion = newMainVersion + (newSubVersion / 10D);

      currentVersion = MathUtil.round(currentVersion, 0);
      availableVersion = MathUtil.round(availableVersion, 0);

      if (actMainVersion != newMainVersion) {
         result = true;
      } else {
         result = currentVersion != availableVersion;
      }

      return result;
   }

   /**
    * Deletes the stored install key; removeLicenceKey does the same for the licence key.
    */
   public void removeInstallKey() {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      prefs.remove(INSTALL_KEY_PREF);
   }

   public void removeLicenceKey() {
      java.util.prefs.Preferences prefs = SystemPreferences.getInstance().getUserPrefs();
      prefs.remove(LICENCE_KEY_PREF);
   }

   /**
    * Short keys under which the values above are stored in the user preferences.
    */
   public static final String LICENCE_KEY_PREF = "dk";
   public static final String INSTALL_TIME_PREF = "it";
   public static final String INSTALL_KEY_PREF = "ik";
   public static final String USE_COUNT_PREF = "uc";

   @SneakyThrows
   public void loadEncryptedProperties(Properties props, InputStream in) {
      byte[] dec = decoder.decode(in.readAllBytes());
      Object result = null;
      ByteArrayInputStream bAIS = new ByteArrayInputStream(dec);
      CipherInputStream cIS = new CipherInputStream(bAIS, desCipher);
      props.loadFromXML(cIS);
      if (cIS != null) {
         cIS.close();
      }
   }

   /**
    * Removes hyphens and lowercases before taking default-charset bytes, e.g. "AB-12-Cd" becomes
    * ab12cd.
    */
   public static byte[] toIdBytes(String id) {
      return id.replace("-", "").toLowerCase().getBytes();
   }
   
   /**
    * Prefixes the purchase id with PURCHASE_ID= before taking default-charset bytes.
    */
   public static byte[] toPurchaseIdBytes(String purchaseId) {
      return ("PURCHASE_ID=" + purchaseId).getBytes();
   }

}
