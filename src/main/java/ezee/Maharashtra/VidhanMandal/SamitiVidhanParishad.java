/*
 * Declares one callback, getPosition, which takes a single string.
 */
package ezee.Maharashtra.VidhanMandal;

public interface SamitiVidhanParishad {
    void getPosition(String str);
}
