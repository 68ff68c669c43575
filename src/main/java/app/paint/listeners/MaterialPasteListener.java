package app.paint.listeners;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

/**
 * Listener of the material palette: told which material type was chosen once its image has been
 * handed to the canvas, so the paste can go on.
 */
public interface MaterialPasteListener {
    void onMaterialTypeSelected(MaterialType materialType);
}
