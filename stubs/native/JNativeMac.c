/*
 * Stand-in for the macOS native library "JNativeMac" behind com.solvato.jnative.mac.JNativeMac
 * (Finder, Dock, full screen, menus, choosers, bundle paths, FindFolder). Only the functions that
 * the program calls are here; each does the plain thing on this machine: the user's name and home
 * folder from the password database, the running Java as executable, a Dock flag, FindFolder
 * mapped to folders under the home folder, and Swing dialogs for the colour and font panels.
 */
#include <jni.h>
#include <pwd.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <libgen.h>
#include <limits.h>
#include <sys/stat.h>

#define CLS(name) Java_com_solvato_jnative_mac_JNativeMac_##name

static jboolean dockHidden = JNI_FALSE;

static const char *homeDir(void)
{
    const char *home = getenv("HOME");
    struct passwd *pw = getpwuid(getuid());
    return home != NULL && *home ? home : (pw != NULL ? pw->pw_dir : "/");
}

static jstring str(JNIEnv *env, const char *s)
{
    return s == NULL ? NULL : (*env)->NewStringUTF(env, s);
}

/* The first showing frame, the one a Mac call would act on as main window, or NULL. */
static jobject mainFrame(JNIEnv *env)
{
    jclass frameCls = (*env)->FindClass(env, "java/awt/Frame");
    jobjectArray frames = (*env)->CallStaticObjectMethod(env, frameCls,
        (*env)->GetStaticMethodID(env, frameCls, "getFrames", "()[Ljava/awt/Frame;"));
    jmethodID showing = (*env)->GetMethodID(env, frameCls, "isShowing", "()Z");
    for (jsize i = 0; i < (*env)->GetArrayLength(env, frames); i++) {
        jobject f = (*env)->GetObjectArrayElement(env, frames, i);
        if ((*env)->CallBooleanMethod(env, f, showing))
            return f;
    }
    return NULL;
}

JNIEXPORT void JNICALL CLS(CreateGUID)(JNIEnv *env, jclass cls)
{
    unsigned char b[16];
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(b, 1, sizeof b, f) != sizeof b) {
        if (f) fclose(f);
        return;
    }
    fclose(f);
    b[6] = (b[6] & 0x0f) | 0x40; /* version 4 */
    b[8] = (b[8] & 0x3f) | 0x80; /* variant 1 */
    printf("%02X%02X%02X%02X-%02X%02X-%02X%02X-%02X%02X-%02X%02X%02X%02X%02X%02X\n",
           b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7],
           b[8], b[9], b[10], b[11], b[12], b[13], b[14], b[15]);
    fflush(stdout);
}

/* The full name from the password entry (GECOS up to the first comma), else the login name. */
JNIEXPORT jstring JNICALL CLS(GetCurrentFullUserName)(JNIEnv *env, jclass cls)
{
    struct passwd *pw = getpwuid(getuid());
    char name[256];
    if (pw == NULL)
        return NULL;
    snprintf(name, sizeof name, "%s", pw->pw_gecos != NULL ? pw->pw_gecos : "");
    name[strcspn(name, ",")] = '\0';
    return str(env, *name ? name : pw->pw_name);
}

JNIEXPORT jstring JNICALL CLS(GetUserHomeDirectory)(JNIEnv *env, jclass cls)
{
    return str(env, homeDir());
}

JNIEXPORT jboolean JNICALL CLS(isDockHidden)(JNIEnv *env, jclass cls)
{
    return dockHidden;
}

JNIEXPORT jint JNICALL CLS(HideDock)(JNIEnv *env, jclass cls, jboolean b)
{
    dockHidden = b;
    return 0;
}

/* Puts the main frame on the whole default screen, or takes it off again. */
JNIEXPORT void JNICALL CLS(ShowFullscreen)(JNIEnv *env, jclass cls, jboolean b)
{
    jclass geCls = (*env)->FindClass(env, "java/awt/GraphicsEnvironment");
    jobject ge = (*env)->CallStaticObjectMethod(env, geCls, (*env)->GetStaticMethodID(env, geCls,
        "getLocalGraphicsEnvironment", "()Ljava/awt/GraphicsEnvironment;"));
    jobject dev = (*env)->CallObjectMethod(env, ge, (*env)->GetMethodID(env, geCls,
        "getDefaultScreenDevice", "()Ljava/awt/GraphicsDevice;"));
    jclass devCls = (*env)->FindClass(env, "java/awt/GraphicsDevice");
    (*env)->CallVoidMethod(env, dev, (*env)->GetMethodID(env, devCls, "setFullScreenWindow",
        "(Ljava/awt/Window;)V"), b ? mainFrame(env) : NULL);
}

/* A running program without a bundle has none: CFBundleGetValueForInfoDictionaryKey gives NULL. */
JNIEXPORT jstring JNICALL CLS(GetCFBundleVersion)(JNIEnv *env, jclass cls)
{
    return NULL;
}

JNIEXPORT jstring JNICALL CLS(GetExecutablePath)(JNIEnv *env, jclass cls)
{
    char path[PATH_MAX];
    ssize_t n = readlink("/proc/self/exe", path, sizeof path - 1);
    if (n < 0)
        return NULL;
    path[n] = '\0';
    return str(env, path);
}

/* Without a bundle, the main bundle is the folder that holds the executable. */
JNIEXPORT jstring JNICALL CLS(GetBundlePath)(JNIEnv *env, jclass cls)
{
    char path[PATH_MAX];
    ssize_t n = readlink("/proc/self/exe", path, sizeof path - 1);
    if (n < 0)
        return NULL;
    path[n] = '\0';
    return str(env, dirname(path));
}

/* The user domain's folder types as folders under the home folder; other domains and types are
 * not found (NULL). create makes the folder when it is missing, as kCreateFolder does. */
JNIEXPORT jstring JNICALL CLS(nFindFolder)(JNIEnv *env, jclass cls, jint domain, jint type,
                                           jboolean create)
{
    static const struct { jint type; const char *dir; } folders[] = {
        { 1886545254, ".config" },           /* 'pref' */
        { 1634956656, ".local/share" },      /* 'asup' */
        { 1667326824, ".cache" },            /* 'cach' */
        { 1684370283, "Desktop" },           /* 'desk' */
        { 1685021555, "Documents" },         /* 'docs' */
        { 1953657704, ".local/share/Trash" },/* 'trsh' */
        { 1718382196, ".local/share/fonts" },/* 'flnt' */
        { 1634758771, ".local/share/applications" }, /* 'apps' */
    };
    char path[PATH_MAX];
    if (domain != -32763)
        return NULL;
    for (size_t i = 0; i < sizeof folders / sizeof folders[0]; i++) {
        if (folders[i].type != type)
            continue;
        snprintf(path, sizeof path, "%s/%s", homeDir(), folders[i].dir);
        if (create) {
            for (char *p = path + 1; *p; p++)
                if (*p == '/') { *p = '\0'; mkdir(path, 0755); *p = '/'; }
            mkdir(path, 0755);
        }
        return str(env, path);
    }
    return NULL;
}

/* The colour panel as a Swing colour dialog; the chosen colour goes to the receiver as #rrggbb. */
JNIEXPORT void JNICALL CLS(ShowColorChooser)(JNIEnv *env, jclass cls, jobject receiver)
{
    jclass ccCls = (*env)->FindClass(env, "javax/swing/JColorChooser");
    jclass colorCls = (*env)->FindClass(env, "java/awt/Color");
    jobject white = (*env)->GetStaticObjectField(env, colorCls,
        (*env)->GetStaticFieldID(env, colorCls, "WHITE", "Ljava/awt/Color;"));
    jobject color = (*env)->CallStaticObjectMethod(env, ccCls, (*env)->GetStaticMethodID(env,
        ccCls, "showDialog", "(Ljava/awt/Component;Ljava/lang/String;Ljava/awt/Color;)Ljava/awt/Color;"),
        mainFrame(env), (*env)->NewStringUTF(env, "Colors"), white);
    char hex[8];
    if (color == NULL || (*env)->ExceptionCheck(env))
        return;
    jint rgb = (*env)->CallIntMethod(env, color, (*env)->GetMethodID(env, colorCls, "getRGB", "()I"));
    snprintf(hex, sizeof hex, "#%06x", (unsigned) rgb & 0xffffff);
    (*env)->CallVoidMethod(env, receiver, (*env)->GetMethodID(env,
        (*env)->GetObjectClass(env, receiver), "receive", "(Ljava/lang/String;)V"), str(env, hex));
}

/* The font panel as a choice among the machine's font families; the family goes to the publisher. */
JNIEXPORT void JNICALL CLS(ShowFontChooser)(JNIEnv *env, jclass cls, jobject publisher)
{
    jclass geCls = (*env)->FindClass(env, "java/awt/GraphicsEnvironment");
    jobject ge = (*env)->CallStaticObjectMethod(env, geCls, (*env)->GetStaticMethodID(env, geCls,
        "getLocalGraphicsEnvironment", "()Ljava/awt/GraphicsEnvironment;"));
    jobjectArray families = (*env)->CallObjectMethod(env, ge, (*env)->GetMethodID(env, geCls,
        "getAvailableFontFamilyNames", "()[Ljava/lang/String;"));
    jclass paneCls = (*env)->FindClass(env, "javax/swing/JOptionPane");
    jobject font = (*env)->CallStaticObjectMethod(env, paneCls, (*env)->GetStaticMethodID(env,
        paneCls, "showInputDialog", "(Ljava/awt/Component;Ljava/lang/Object;Ljava/lang/String;I"
        "Ljavax/swing/Icon;[Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"),
        mainFrame(env), (*env)->NewStringUTF(env, "Font"), (*env)->NewStringUTF(env, "Fonts"),
        (jint) -1, NULL, families,
        (*env)->GetArrayLength(env, families) > 0 ? (*env)->GetObjectArrayElement(env, families, 0) : NULL);
    if (font == NULL || (*env)->ExceptionCheck(env))
        return;
    (*env)->CallVoidMethod(env, publisher, (*env)->GetMethodID(env,
        (*env)->GetObjectClass(env, publisher), "publish", "(Ljava/lang/String;)V"), font);
}

/* The application menu as the first menu of the main frame's menu bar (both made when missing),
 * titled with the frame's title. modifiers and keyCode are Mac virtual key codes, which have no
 * Java key code to map to, so the item gets no shortcut. */
JNIEXPORT void JNICALL CLS(AddMenuItem)(JNIEnv *env, jclass cls, jstring title, jint modifiers,
                                        jint keyCode, jobject action)
{
    jobject frame = mainFrame(env);
    jclass jframeCls = (*env)->FindClass(env, "javax/swing/JFrame");
    jclass barCls = (*env)->FindClass(env, "javax/swing/JMenuBar");
    jclass menuCls = (*env)->FindClass(env, "javax/swing/JMenu");
    jclass itemCls = (*env)->FindClass(env, "javax/swing/JMenuItem");
    if (frame == NULL || !(*env)->IsInstanceOf(env, frame, jframeCls))
        return;
    jobject bar = (*env)->CallObjectMethod(env, frame,
        (*env)->GetMethodID(env, jframeCls, "getJMenuBar", "()Ljavax/swing/JMenuBar;"));
    if (bar == NULL) {
        bar = (*env)->NewObject(env, barCls, (*env)->GetMethodID(env, barCls, "<init>", "()V"));
        (*env)->CallVoidMethod(env, frame, (*env)->GetMethodID(env, jframeCls, "setJMenuBar",
            "(Ljavax/swing/JMenuBar;)V"), bar);
    }
    jobject menu = NULL;
    if ((*env)->CallIntMethod(env, bar, (*env)->GetMethodID(env, barCls, "getMenuCount", "()I")) > 0)
        menu = (*env)->CallObjectMethod(env, bar, (*env)->GetMethodID(env, barCls, "getMenu",
            "(I)Ljavax/swing/JMenu;"), 0);
    if (menu == NULL) {
        jobject name = (*env)->CallObjectMethod(env, frame, (*env)->GetMethodID(env,
            (*env)->FindClass(env, "java/awt/Frame"), "getTitle", "()Ljava/lang/String;"));
        menu = (*env)->NewObject(env, menuCls, (*env)->GetMethodID(env, menuCls, "<init>",
            "(Ljava/lang/String;)V"), name);
        (*env)->CallObjectMethod(env, bar, (*env)->GetMethodID(env, barCls, "add",
            "(Ljavax/swing/JMenu;)Ljavax/swing/JMenu;"), menu);
    }
    jobject item = (*env)->NewObject(env, itemCls, (*env)->GetMethodID(env, itemCls, "<init>",
        "(Ljavax/swing/Action;)V"), action);
    (*env)->CallVoidMethod(env, item, (*env)->GetMethodID(env, itemCls, "setText",
        "(Ljava/lang/String;)V"), title);
    (*env)->CallObjectMethod(env, menu, (*env)->GetMethodID(env, menuCls, "add",
        "(Ljavax/swing/JMenuItem;)Ljavax/swing/JMenuItem;"), item);
    (*env)->CallVoidMethod(env, bar, (*env)->GetMethodID(env, barCls, "revalidate", "()V"));
}
