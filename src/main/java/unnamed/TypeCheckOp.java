/*
 * Operation that takes the TypeRef in argument slot 0 and pushes stack.typeOf of it; INSTANCE
 * passes kind 0, one input and one output.
 */
package unnamed;

public final class TypeCheckOp extends AbstractOperation {
   public static final TypeCheckOp INSTANCE = new TypeCheckOp(0, 1, 1);

   @Override
   public final void execute(ExecutionFrame args, ExecutionContext locals, OperandStack stack, Position position, ScopeInfo target) {
      TypeRef type = (TypeRef) args.get(0);
      stack.push(stack.typeOf(type));
   }

   public TypeCheckOp(int kind, int inputs, int outputs) {
      super(kind, inputs, outputs);
   }
}
