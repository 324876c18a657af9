/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
public @interface Facet
{
  String name() default ""; String value() default "";
}
