/*
 * Two code challenge methods, S256 and PLAIN, with no attached data.
 */
package app.auth;

public enum CodeChallengeMethod
{
    S256,PLAIN;

}
