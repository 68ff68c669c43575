/*
 * Callback that receives the material groups built for one material type.
 */
package annotation;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;

public interface MaterialLoadListener {
    void onMaterialsLoaded(MaterialType materialType, ArrayList<OfficialMaterialGroup> arrayList);
}
