/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.workbench.mgr;

import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;

/**
 * The commands of a manager, as plain objects: invoke() runs the matching doXxx method, then
 * the model reloads its rows. New makes getNewTypes() components (the chosen type, the first by
 * default), New Folder a component of the folder type, Edit writes the values staged on the edit
 * rows of the selection, Discover (when the manager offers it) fills the learn rows, and Add makes
 * components from the selected learn leaves.
 */
public class MgrController
{
  /** A command of the manager. */
  public interface IMgrCommand
  {
    String getId();

    boolean isEnabled();

    CommandArtifact invoke() throws Exception;
  }

  /** What a command runs. */
  public interface Body
  {
    CommandArtifact run(Context cx) throws Exception;
  }

  /** A command that runs a body and reloads the rows. */
  public class MgrCommand implements IMgrCommand
  {
    private final String id;
    private final Body body;
    private boolean enabled = true;

    public MgrCommand(String id, Body body)
    {
      this.id = id;
      this.body = body;
    }

    @Override
    public String getId() { return id; }

    @Override
    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    @Override
    public CommandArtifact invoke() throws Exception
    {
      CommandArtifact a = body.run(null);
      MgrModel model = manager.getModel();
      if (model != null) model.load();
      updateCommands();
      return a;
    }

    @Override
    public String toString() { return id; }
  }

  private final BAbstractManager manager;
  private IMgrCommand[] commands;
  private Type newType;
  private int newCount = 1;
  private MgrEditRow[] editRows;
  private List<BComponent> editSelection;

  public final MgrCommand newCommand = new MgrCommand("new", this::doNew);
  public final MgrCommand newFolderCommand = new MgrCommand("newFolder", this::doNewFolder);
  public final MgrCommand editCommand = new MgrCommand("edit", this::doEdit);
  public final MgrCommand discoverCommand = new MgrCommand("discover", this::doDiscover);
  public final MgrCommand addCommand = new MgrCommand("add", this::doAdd);

  public MgrController(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  // Commands

  /** New, New Folder when the model has a folder type, and Edit. */
  protected IMgrCommand[] makeCommands()
  {
    List<IMgrCommand> l = new ArrayList<>();
    l.add(newCommand);
    if (manager.getModel() != null && manager.getModel().getFolderType() != null) l.add(newFolderCommand);
    l.add(editCommand);
    return l.toArray(new IMgrCommand[0]);
  }

  /** The commands offered, made on first use. */
  public IMgrCommand[] getCommands()
  {
    if (commands == null) commands = makeCommands();
    return commands.clone();
  }

  /** The offered command with this id (new, newFolder, edit, discover, add), or null. */
  public IMgrCommand getCommand(String id)
  {
    for (IMgrCommand c : getCommands()) if (c.getId().equals(id)) return c;
    return null;
  }

  /** Enables each command by the state of the model and the learn. */
  public void updateCommands()
  {
    getCommands();
    MgrModel model = manager.getModel();
    MgrLearn learn = manager.getLearn();
    newCommand.setEnabled(model != null && model.getNewTypes().length > 0);
    newFolderCommand.setEnabled(model != null && model.getFolderType() != null);
    editCommand.setEnabled(model != null && model.getSelection().length > 0);
    discoverCommand.setEnabled(learn != null);
    addCommand.setEnabled(learn != null && learn.getSelectedLeaves().length > 0);
  }

  // New

  /** The type New makes, among getNewTypes(); the first when not set. */
  public void setNewType(Type type) { newType = type; }

  /** How many components New makes; 1 by default. */
  public void setNewCount(int count) { newCount = count; }

  public CommandArtifact doNew(Context cx) throws Exception
  {
    MgrModel model = manager.getModel();
    MgrTypeInfo[] types = model.getNewTypes();
    if (types == null || types.length == 0) return null;
    MgrTypeInfo type = types[0];
    for (MgrTypeInfo t : types) if (t.getType() == newType) type = t;
    MgrEditRow[] rows = new MgrEditRow[newCount];
    for (int i = 0; i < newCount; i++) rows[i] = new MgrEditRow(model.newInstance(type), type.getDisplayName(), type);
    return model.addInstances(rows, cx);
  }

  public CommandArtifact doNewFolder(Context cx) throws Exception
  {
    Type ft = manager.getModel().getFolderType();
    if (ft == null) return null;
    BComponent target = manager.getTarget();
    target.add(MgrModel.uniqueName(target, ft.getTypeName()), (BComponent) ft.getInstance(), 0, cx);
    return null;
  }

  // Edit

  /** One edit row for each selected row; stage values on them, then Edit writes them. */
  public MgrEditRow[] getEditRows()
  {
    List<BComponent> sel = Arrays.asList(manager.getModel().getSelection());
    if (editRows == null || !sel.equals(editSelection))
    {
      editSelection = sel;
      editRows = new MgrEditRow[sel.size()];
      for (int i = 0; i < editRows.length; i++)
      {
        BComponent c = sel.get(i);
        editRows[i] = new MgrEditRow(c, c.getName(), MgrTypeInfo.make(c.getType()));
      }
    }
    return editRows.clone();
  }

  public CommandArtifact doEdit(Context cx) throws Exception
  {
    for (MgrEditRow r : getEditRows()) r.commit();
    return null;
  }

  // Discovery

  /** Nothing by default; a manager with discovery overrides it. */
  public CommandArtifact doDiscover(Context cx) throws Exception { return null; }

  /**
   * For each selected learn leaf, a component of its first valid database type, filled by the
   * leaf and added under the leaf's valid name.
   */
  public CommandArtifact doAdd(Context cx) throws Exception
  {
    MgrLearn learn = manager.getLearn();
    MgrModel model = manager.getModel();
    if (learn == null) return null;
    List<MgrEditRow> rows = new ArrayList<>();
    for (BNPointDiscoveryLeaf leaf : learn.getSelectedLeaves())
    {
      TypeInfo[] types = leaf.getValidDatabaseTypes();
      if (types == null || types.length == 0) continue;
      MgrTypeInfo type = MgrTypeInfo.make(types[0]);
      BComponent c = model.newInstance(type);
      leaf.updateTarget(c);
      rows.add(new MgrEditRow(c, leaf.getValidName(), type));
    }
    if (rows.isEmpty()) return null;
    return model.addInstances(rows.toArray(new MgrEditRow[0]), cx);
  }
}
