/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.workbench.mgr;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A manager view, without drawing: Workbench calls doLoadValue(target, cx), which makes the
 * model, the controller and the learn (discovery) part, loads the model's rows from the target
 * and sets up the commands.
 */
public abstract class BAbstractManager extends BObject
{
  public static final Type TYPE = Sys.loadType(BAbstractManager.class);

  private BObject value;
  private MgrModel model;
  private MgrController controller;
  private MgrLearn learn;

  @Override
  public Type getType() { return TYPE; }

  protected abstract MgrModel makeModel();

  protected abstract MgrController makeController();

  /** The discovery part; null when the manager has none. */
  protected MgrLearn makeLearn() { return null; }

  /** Loads the view on a target: model, controller, learn, then the rows and the commands. */
  public void doLoadValue(BObject value, Context cx)
  {
    this.value = value;
    model = makeModel();
    controller = makeController();
    learn = makeLearn();
    model.load();
    controller.updateCommands();
  }

  /** The object the view was loaded on. */
  public BObject getCurrentValue() { return value; }

  /** The loaded object as a component; null when it is not one. */
  public BComponent getTarget() { return value instanceof BComponent ? (BComponent) value : null; }

  public MgrModel getModel() { return model; }

  public MgrController getController() { return controller; }

  public MgrLearn getLearn() { return learn; }

  /** True when this class's @AgentOn names the object's type or one of its supertypes. */
  public boolean isAgentOn(BObject obj)
  {
    NiagaraType nt = getClass().getAnnotation(NiagaraType.class);
    if (nt == null || obj == null) return false;
    AgentOn agent = nt.agent();
    for (Class<?> c = obj.getClass(); c != null && BObject.class.isAssignableFrom(c); c = c.getSuperclass())
    {
      String spec = Sys.loadType(c).getTypeSpec();
      for (String t : agent.types()) if (t.equals(spec)) return true;
    }
    return false;
  }
}
