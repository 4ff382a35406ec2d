/*
 * Takes a snapshot of the runtime and environment when constructed: JVM memory, system properties,
 * preference values, edition name, CPU info and host name. Getters and setters expose each value,
 * and two writers serialise the same keys in the same order, either as a URL-encoded query string
 * or as newline-separated lines. The elapsed run time is computed fresh from MainFrame2.timestamp
 * each time it is written, and stores its result for getElapsedMillis.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.net.InetAddress;
import java.net.URLEncoder;

public class SystemInfo {

    /**
     * "?" marks a text value the constructor did not fill; most are overwritten there, so it
     * mostly survives for hostName when the lookup fails.
     */
    private String osName = "?";
    private String userName = "?";
    private String javaVersion = "?";
    private String appVersion = "?";
    private String machineId = "?";
    private String locale = "?";

    /**
     * -1 marks memory figures that were not read, kept if the Runtime calls throw.
     */
    private long maxMemory = -1;
    private long totalMemory = -1;
    private long freeMemory = -1;

    private String clientId = "?";
    private String jvmBitness = "?";
    private String cpuInfo = "?";

    /**
     * elapsedTime stays -1 until getElapsedTime runs or setElapsedMillis is called; startupTime
     * stays -1 unless setStartupTime is called.
     */
    private long elapsedTime = -1;
    private long startupTime = -1;

    private String hostName = "?";

    public SystemInfo() {
        Runtime runtime = Runtime.getRuntime();
        // The memory reads are wrapped so a failure leaves all three at -1 instead of failing
        // construction.
        try {
            maxMemory = runtime.maxMemory();
            totalMemory = runtime.totalMemory();
            freeMemory = runtime.freeMemory();
        } catch (Exception e) {

        }
        osName = System.getProperty("os.name");
        userName = System.getProperty("user.name");
        javaVersion = System.getProperty("java.version");
        appVersion = SystemPreferences.getInstance().getAppVersion();
        // machineId and clientId are both set from NativePlayer.getEditionName, so they start
        // equal.
        machineId = NativePlayer.getEditionName();
        locale = SystemPreferences.getInstance().getLocale().getLanguage();
        clientId = NativePlayer.getEditionName();
        // The second argument makes "?" the value when the property is absent.
        this.jvmBitness = System.getProperty("sun.arch.data.model", "?");
        this.cpuInfo = Environment.getCpuInfo();
        // Host name resolution can throw; the exception is swallowed and hostName stays "?".
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
        }
    }
    public String getHostName() {
        return hostName;
    }
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    public String getMachineId() {
        return machineId;
    }
    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }
    public long getFreeMemory() {
        return freeMemory;
    }
    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }
    public String getJavaVersion() {
        return javaVersion;
    }
    public void setJavaVersion(String javaVersion) {
        this.javaVersion = javaVersion;
    }
    public String getLocale() {
        return locale;
    }
    public void setLocale(String locale) {
        this.locale = locale;
    }
    public long getMaxMemory() {
        return maxMemory;
    }
    public void setMaxMemory(long maxMemory) {
        this.maxMemory = maxMemory;
    }
    public long getTotalMemory() {
        return totalMemory;
    }
    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }
    public String getAppVersion() {
        return appVersion;
    }
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getOsName() {
        return osName;
    }
    public void setOsName(String osName) {
        this.osName = osName;
    }
    public String getClientId() {
        return clientId;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getJvmBitness() {
        return jvmBitness;
    }
    public void setJvmBitness(String jvmBitness) {
        this.jvmBitness = jvmBitness;
    }

    /**
     * Returns "-" while MainFrame2.timestamp is 0; otherwise stores the milliseconds since it and
     * formats them as hours:minutes:seconds. E.g. 3723000 ms gives 3723 s, so 3723 / 3600 = 1, 62
     * % 60 = 2 and 3723 % 60 = 3, "01:02:03". Hours are not wrapped, so 25 hours shows 25.
     */
    public String getElapsedTime() {
        if (MainFrame2.timestamp==0) {
            return "-";
        }
        elapsedTime = System.currentTimeMillis()-MainFrame2.timestamp;
        return String.format("%02d:%02d:%02d", elapsedTime/1000/60/60, elapsedTime/1000/60%60, (elapsedTime/1000%60));
    }

    /**
     * Appends key=value pairs joined by "&", with no leading or trailing separator, the values
     * URL-encoded. Keys and their order match appendLines, so change both together. startuptime
     * stays -1 unless it is set.
     */
    public void appendQueryString(StringBuffer sb) {
        // Text values go through URLEncoder; the long values are appended as they are, as digits
        // and a minus sign need no encoding.
        sb.append("userOS=");
        sb.append(URLEncoder.encode(getOsName()));
        sb.append("&");
        sb.append("pn=");
        sb.append(URLEncoder.encode(getMachineId()));
        sb.append("&");
        sb.append("cpua=");
        sb.append(URLEncoder.encode(getJvmBitness()));
        sb.append("&");
        sb.append("osa=");
        sb.append(URLEncoder.encode(getCpuInfo()));
        sb.append("&");
        sb.append("javaVM=");
        sb.append(URLEncoder.encode(getJavaVersion()));
        sb.append("&");
        sb.append("locale=");
        sb.append(URLEncoder.encode(getLocale()));
        sb.append("&");
        sb.append("runtime=");
        // Calling getElapsedTime here also updates elapsedTime, so writing the query string
        // changes what getElapsedMillis returns.
        sb.append(URLEncoder.encode(getElapsedTime()));
        sb.append("&");
        sb.append("startuptime=");
        sb.append(getStartupTime());
        sb.append("&");
        sb.append("uml=");
        sb.append(URLEncoder.encode(getClientId()));
        sb.append("&");
        sb.append("umv=");
        sb.append(URLEncoder.encode(getAppVersion()));
        sb.append("&");
        sb.append("TotalMem=");
        sb.append(getTotalMemory());
        sb.append("&");
        sb.append("MaxMem=");
        sb.append(getMaxMemory());
        sb.append("&");
        sb.append("FreeMem=");
        sb.append(getFreeMemory());
    }

    /**
     * Writes key=value lines separated by "\n", without a trailing newline, and values unencoded.
     * It also refreshes elapsedTime through getElapsedTime.
     */
    public void appendLines(StringBuffer sb) {
        sb.append("userOS=");
        sb.append(getOsName());
        sb.append("\n");
        sb.append("pn=");
        sb.append(getMachineId());
        sb.append("\n");
        sb.append("cpua=");
        sb.append(getJvmBitness());
        sb.append("\n");
        sb.append("osa=");
        sb.append(getCpuInfo());
        sb.append("\n");
        sb.append("javaVM=");
        sb.append(getJavaVersion());
        sb.append("\n");
        sb.append("locale=");
        sb.append(getLocale());
        sb.append("\n");
        sb.append("runtime=");
        sb.append(getElapsedTime());
        sb.append("\n");
        sb.append("startuptime=");
        sb.append(getStartupTime());
        sb.append("\n");
        sb.append("uml=");
        sb.append(getClientId());
        sb.append("\n");
        sb.append("umv=");
        sb.append(getAppVersion());
        sb.append("\n");
        sb.append("TotalMem=");
        sb.append(getTotalMemory());
        sb.append("\n");
        sb.append("MaxMem=");
        sb.append(getMaxMemory());
        sb.append("\n");
        sb.append("FreeMem=");
        sb.append(getFreeMemory());
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    /**
     * Returns the value stored by the last getElapsedTime or setElapsedMillis call, or -1 if
     * neither has run.
     */
    public long getElapsedMillis() {
        return elapsedTime;
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedTime = elapsedMillis;
    }
    public long getStartupTime() {
        return startupTime;
    }
    public void setStartupTime(long startupTime) {
        this.startupTime = startupTime;
    }
}
