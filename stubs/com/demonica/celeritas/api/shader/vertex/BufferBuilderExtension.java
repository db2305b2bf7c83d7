// Stand-in for Demonica: sets a buffer's active quad context (mixed into BufferBuilder).
package com.demonica.celeritas.api.shader.vertex;

public interface BufferBuilderExtension {
    void demonica$setActiveQuadContext(VanillaQuadContext context);
}
