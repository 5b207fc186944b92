/*
 * Empty base type for the surface and interior nodes that EvalTree holds.
 */
package metrics;

public class EvalNode {

}
