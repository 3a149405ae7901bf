/*
 * Three authentication outcomes, each carrying a lowercase string value.
 */
package app.auth;

public enum AuthResult
{

    SUCCESS("success"),
    CANCEL("cancel"),
    ERROR("error");

    public final String value;

    AuthResult(String value)
    {
        this.value=value;
    }
}
