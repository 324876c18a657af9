/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface NiagaraType
{
  AgentOn agent() default @AgentOn;
}
