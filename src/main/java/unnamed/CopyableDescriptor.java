/*
 * Holds a property descriptor together with its source message, visibility, modality, type table
 * and version requirements, and exposes them through overrides. newCopy builds a fresh instance
 * that carries the same five values under a new owner, kind and metadata. It also copies
 * inheritedState, so the copy keeps that state too.
 */
package unnamed;

public final class CopyableDescriptor extends BasePropertyDescriptor implements DeserializedMember {
    public final SourceProto source;
    public final VisibilityInfo visibility;
    public final ModalityInfo modality;
    public final TypeTableInfo typeTable;
    public final VersionRequirementInfo versionRequirements;

    public CopyableDescriptor(OwnerDescriptor owner, BasePropertyDescriptor original, MetadataSet metadata, DescriptorName name, int kind, SourceProto source, VisibilityInfo visibility, ModalityInfo modality, TypeTableInfo typeTable, VersionRequirementInfo versionRequirements, ElementSource elementSource) {
        // A null elementSource falls back to ElementSource.PROPERTY_GETTER, so callers such as
        // newCopy may pass null.
        super(
            owner,
            original,
            metadata,
            name,
            kind,
            elementSource == null ? ElementSource.PROPERTY_GETTER : elementSource
        );
        this.source = source;
        this.visibility = visibility;
        this.modality = modality;
        this.typeTable = typeTable;
        this.versionRequirements = versionRequirements;
    }

    @Override
    public final ProtoMessage getSource() {
        return source;
    }

    @Override
    public final ModalityInfo getModality() {
        return modality;
    }

    @Override
    public final VisibilityInfo getVisibility() {
        return visibility;
    }

    @Override
    public final DeclarationContainer getContainingDeclaration() {
        return versionRequirements;
    }

    @Override
    public final CopyableMemberBase newCopy(int kind, MetadataSet metadata, OwnerDescriptor newOwner, DeclarationOwner originalDescriptor, DescriptorName newName, ElementSource elementSource) {
        BasePropertyDescriptor original = (BasePropertyDescriptor) originalDescriptor;
        DescriptorName name;
        // A null newName keeps this descriptor's current name; otherwise the copy is renamed.
        if (newName == null) {
            name = getName();
        } else {
            name = newName;
        }

        CopyableMemberBase copy = new CopyableDescriptor(
            newOwner,
            original,
            metadata,
            name,
            kind,
            source,
            visibility,
            modality,
            typeTable,
            versionRequirements,
            elementSource
        );
        // inheritedState is not a constructor argument, so it has to be assigned after
        // construction or the copy would lose it.
        copy.inheritedState = inheritedState;
        return copy;
    }
}
