/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.ui;

/** What a command leaves behind when it has run; the stand-in's commands keep nothing in it. */
public interface CommandArtifact
{
}
