/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A slot a component fires events on; links carry them to actions. */
public class Topic extends Slot
{
  Topic(int flags, BFacets facets) { super(flags, facets); }
}
