/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

/** The views offered on an object, by type spec, the preferred first. */
public class AgentList
{
  private final List<String> ids = new ArrayList<>();

  public void add(String id) { ids.add(id); }
  public void remove(String id) { ids.remove(id); }
  public void toTop(String id) { if (ids.remove(id) || true) ids.add(0, id); }
  public int size() { return ids.size(); }
  public String get(int i) { return ids.get(i); }
  public boolean contains(String id) { return ids.contains(id); }
  public List<String> list() { return ids; }
}
