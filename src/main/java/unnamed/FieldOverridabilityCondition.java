/*
 * The verdict depends only on the two descriptors; subClassDescriptor is ignored. A pair of
 * same-named properties is judged by whether each side is a Java field, and every other pair gets
 * the fall-through value. getContract returns a constant.
 */
package unnamed;

public final class FieldOverridabilityCondition implements ExternalOverridabilityCondition {
    @Override
    public final int isOverridable(CallableDescriptor superDescriptor, CallableDescriptor subDescriptor, ClassDescriptor subClassDescriptor) {
        // Only two property descriptors with equal names can get anything but 4.
        if ((subDescriptor instanceof PropertyDescriptor) && (superDescriptor instanceof PropertyDescriptor)) {
            if (Intrinsics.areEqual(((PropertyDescriptor) subDescriptor).getName(), ((PropertyDescriptor) superDescriptor).getName())) {
                PropertyDescriptor subProperty = (PropertyDescriptor) subDescriptor;
                boolean subIsJavaField = JavaDescriptorUtilKt.isJavaField(subProperty);
                PropertyDescriptor superProperty = (PropertyDescriptor) superDescriptor;
                boolean superIsJavaField = JavaDescriptorUtilKt.isJavaField(superProperty);
                // Example: a sub that is a Java field over a super that is not gives true ||
                // false, so the branch is entered and the inner test returns 3.
                if (subIsJavaField || superIsJavaField) {
                    // Both Java fields gives 1, exactly one gives 3; neither falls through to 4.
                    return (!JavaDescriptorUtilKt.isJavaField(subProperty) || !JavaDescriptorUtilKt.isJavaField(superProperty)) ? 3 : 1;
                }
            }
        }
        return 4;
    }

    @Override
    public final int getContract() {
        return 3;
    }
}
