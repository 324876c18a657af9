/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.nre.annotations;

@java.lang.annotation.Repeatable(NiagaraProperties.class)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
public @interface NiagaraProperty
{
  String name(); String type(); String defaultValue() default ""; int flags() default 0; Facet[] facets() default {};
}
