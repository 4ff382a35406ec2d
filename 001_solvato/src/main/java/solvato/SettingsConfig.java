/*
 * Lazily created singleton configuration whose configure hook registers the "Favorites" alias for
 * the Favorites class and maps the "directories" name to its dirs field, then prints itself to
 * standard output.
 */
package solvato;

public class SettingsConfig extends AliasedConfig {
    private static SettingsConfig instance;
    
    private SettingsConfig(){}
    
    public static SettingsConfig getInstance() {
        if(instance == null) {
            instance = new SettingsConfig();
        }
        return instance;
    }
    
    @Override
    protected void configure() {
        alias("Favorites", Favorites.class);
        aliasField("directories", Favorites.class, "dirs");
                
        System.out.println("this = " + this);
    }
}
