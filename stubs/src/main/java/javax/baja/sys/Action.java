/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/** A slot that runs the component's do-method of the same name. */
public class Action extends Slot
{
  private final BValue parameterDefault;

  Action(int flags, BValue parameterDefault, BFacets facets)
  {
    super(flags, facets);
    this.parameterDefault = parameterDefault;
  }

  public BValue getParameterDefault() { return parameterDefault; }

  public Type getParameterType() { return parameterDefault == null ? null : parameterDefault.getType(); }

  public boolean isAsync() { return (flags & Flags.ASYNC) != 0; }
}
