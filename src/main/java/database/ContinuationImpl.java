/*
 * Continuation that carries a suspended call of SqlOwner.invoke. On resume it stores the result,
 * sets the sign bit of label, and calls parent.invoke again, passing itself as the third argument.
 */
package database;

import q0.Database;

public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int label;
	public SqlOwner owner;
	public Object result;
	public Database statement;
	public final SqlOwner parent;

	public ContinuationImpl(SqlOwner my, kotlin.coroutines.Continuation completion) {
		super(completion);
		this.parent = my;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return parent.invoke(null, null, this);
	}
}
