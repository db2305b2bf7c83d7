package com.dorvalix.architecture.common;

import com.dorvalix.architecture.client.render.model.IArchitectureModel;
import com.dorvalix.architecture.client.render.model.OBJSONModel;

/** The server side's proxy; ClientProxy adds the client's registrations and caches models. */
public class CommonProxy {
    public void preInit() {}


    public IArchitectureModel getModel(String name) {
        return OBJSONModel.fromResource("/assets/architecturecraft/models/" + name);
    }
}
