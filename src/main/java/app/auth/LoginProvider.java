/*
 * Login providers whose toString yields a lowercase name, such as "facebook".
 */
package app.auth;

public enum LoginProvider
{
    FACEBOOK("facebook"),INSTAGRAM("instagram");

    LoginProvider(String value)
    {
        this.value=value;
    }

    @Override
    public final String toString()
    {
        return value;
    }

    public final String value;
}
