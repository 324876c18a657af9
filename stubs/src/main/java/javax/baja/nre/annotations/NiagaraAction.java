/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.nre.annotations;

@java.lang.annotation.Repeatable(NiagaraActions.class)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
public @interface NiagaraAction
{
  String name(); String parameterType() default ""; String defaultValue() default ""; String returnType() default ""; int flags() default 0; Facet[] facets() default {};
}
