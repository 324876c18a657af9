/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.nre.annotations;

/** Names the types a view is an agent on; the Workbench stand-in reads it from the class. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface AgentOn
{
  enum Preference { PREFERRED, NONE }
  String[] types() default {};
  Preference defaultAgent() default Preference.NONE;
}
