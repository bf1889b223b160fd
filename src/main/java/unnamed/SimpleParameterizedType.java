/*
 * Represents a generic type instance built from a raw class, an optional owner and argument types.
 * It compares equal to any ParameterizedType with the same three parts.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleParameterizedType implements ParameterizedType, Type {
   public final Class rawType;
   public final Type ownerType;
   public final Type[] typeArguments;

   public SimpleParameterizedType(Class rawType, Type ownerType, ArrayList typeArguments) {
      this.rawType = rawType;
      this.ownerType = ownerType;
      // The list is copied into a fresh array here, so later changes to the list do not alter this
      // type.
      this.typeArguments = (Type[]) typeArguments.toArray(new Type[0]);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ParameterizedType) {
         ParameterizedType type = (ParameterizedType) other;
         if (this.rawType.equals(type.getRawType()) && Intrinsics.areEqual(this.ownerType, type.getOwnerType())
               && Arrays.equals(this.typeArguments, type.getActualTypeArguments())) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final Type[] getActualTypeArguments() {
      // Returns the stored array itself, so writing into it changes this type's arguments,
      // equality and hash.
      return this.typeArguments;
   }

   @Override
   public final Type getOwnerType() {
      return this.ownerType;
   }

   @Override
   public final Type getRawType() {
      return this.rawType;
   }

   @Override
   public final String getTypeName() {
      StringBuilder builder = new StringBuilder();
      Class rawType = this.rawType;
      Type ownerType = this.ownerType;
      // With an owner, the name is the owner's text, a dollar sign and the raw class's simple
      // name; without one, the raw class is formatted whole.
      if (ownerType != null) {
         builder.append(NullValue.typeToString(ownerType));
         builder.append("$");
         builder.append(rawType.getSimpleName());
      } else {
         builder.append(NullValue.typeToString(rawType));
      }
      Type[] typeArguments = this.typeArguments;
      // No arguments means no angle brackets; otherwise the arguments are joined with ", " inside
      // < and >.
      if (typeArguments.length != 0) {
         ArrayJoins.joinTo(typeArguments, builder, ", ", "<", ">", "...", TypeFormatter.INSTANCE);
      }
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      int hashCode = this.rawType.hashCode();
      Type ownerType = this.ownerType;
      // A null owner contributes 0 to the XOR.
      return hashCode ^ (ownerType != null ? ownerType.hashCode() : 0) ^ Arrays.hashCode(this.typeArguments);
   }

   @Override
   public final String toString() {
      return this.getTypeName();
   }
}
