/*
 * Public class with no fields, methods or constructors of its own.
 */
package master.com.tmiao.android.gamemaster.constants;

public class ApiStub {
}
