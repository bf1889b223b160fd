package unnamed;

public final class FieldOverridabilityCondition implements MatchRule {
    @Override
    public final int compareNodes(Descriptor descriptor, Descriptor descriptor2, ComparisonContext comparisonContext) {
        // Only two property descriptors with equal names can get anything but 4.
        if ((descriptor2 instanceof PropertyDescriptor) && (descriptor instanceof PropertyDescriptor)) {
            if (Intrinsics.areEqual(((PropertyDescriptor) descriptor2).getName(), ((PropertyDescriptor) descriptor).getName())) {
                PropertyDescriptor propertyDescriptor = (PropertyDescriptor) descriptor2;
                boolean isPublicOrProtected = DescriptorUtils.isPublicOrProtected(propertyDescriptor);
                PropertyDescriptor propertyDescriptor2 = (PropertyDescriptor) descriptor;
                boolean isPublicOrProtected2 = DescriptorUtils.isPublicOrProtected(propertyDescriptor2);
                if (isPublicOrProtected || isPublicOrProtected2) {
                    // Both public or protected gives 1, exactly one gives 3; neither falls through
                    // to 4.
                    return (!DescriptorUtils.isPublicOrProtected(propertyDescriptor) || !DescriptorUtils.isPublicOrProtected(propertyDescriptor2)) ? 3 : 1;
                }
            }
        }
        return 4;
    }

    @Override
    public final int getKind() {
        return 3;
    }
}
