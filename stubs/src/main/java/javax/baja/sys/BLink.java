/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.sys;

/**
 * A link from a source component's topic to an action on the component that holds the link. It
 * takes effect once it is added to its target.
 */
public final class BLink extends BStruct
{
  public static final Type TYPE = Sys.loadType(BLink.class);

  private final BComponent source;
  private final Slot sourceSlot;
  private final Slot targetSlot;

  public BLink() { this(null, null, null); }

  BLink(BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    this.source = source;
    this.sourceSlot = sourceSlot;
    this.targetSlot = targetSlot;
  }

  public BComponent getSourceComponent() { return source; }
  public Slot getSourceSlot() { return sourceSlot; }
  public Slot getTargetSlot() { return targetSlot; }

  /** Runs the target action when the source fires the linked topic. */
  void propagate(Slot topic, BValue event, Context cx)
  {
    BComponent target = getParentComponent();
    if (target != null && topic.getName().equals(sourceSlot.getName()) && targetSlot.isAction())
      target.invoke(targetSlot.asAction(), event, cx);
  }

  @Override
  public BValue newCopy() { return new BLink(source, sourceSlot, targetSlot); }

  @Override
  public Type getType() { return TYPE; }
}
