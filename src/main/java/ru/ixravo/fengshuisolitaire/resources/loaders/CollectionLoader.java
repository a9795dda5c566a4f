/*
 * Loads a picture Collection from JSON as a libGDX asset, optionally from a language-suffixed copy
 * of the file. The AssetManager first loads the texture atlas named in the parameter, because
 * getDependencies lists it. It then calls loadAsync, which parses the JSON and hands the atlas to
 * each PicturesSet. Finally loadSync returns the result that was kept in a field between the two
 * calls.
 */
package ru.ixravo.fengshuisolitaire.resources.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import ru.ixravo.fengshuisolitaire.dal.Collection;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;

public class CollectionLoader extends AsynchronousAssetLoader<Collection, CollectionLoader.CollectionParameter> {

    /**
     * Holds the parsed result from loadAsync until loadSync returns it; it is null before
     * loadAsync and after loadSync.
     */
    private Collection collection;

    public CollectionLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, CollectionParameter parameter) {
        // With a language, the localized name is built from the resolved file; without one, the
        // asset name is used as given.
        String fileNameResult = parameter.language != null ? getLocalizedFileName(file, parameter.language) : fileName;

        // The file is read from internal storage here, not through the resolver passed to the
        // constructor.
        FileHandle fileResult = Gdx.files.internal(fileNameResult);
        collection = new Json().fromJson(Collection.class, fileResult.readString());
        TextureAtlas atlas = manager.get(parameter.pictureLogosPath, TextureAtlas.class);
        for (PicturesSet set : collection.getPicturesSets()) {
            set.addImage(atlas);
        }
    }

    /**
     * Inserts the language before the extension: "data/sets.json" with "ru" gives
     * "data/sets_ru.json".
     */
    private String getLocalizedFileName(FileHandle file, String language) {
        // Construct the localized file name according to the naming convention
        return file.pathWithoutExtension() + "_" + language + "." + file.extension();
    }

    @Override
    public Collection loadSync(AssetManager manager, String fileName, FileHandle file, CollectionParameter parameter) {
        Collection result = collection;
        collection = null;
        return result;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, CollectionParameter parameter) {
        Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
        deps.add(new AssetDescriptor(parameter.pictureLogosPath, TextureAtlas.class));
        return deps;
    }

    static public class CollectionParameter extends AssetLoaderParameters<Collection> {
        public final String language;
        public final String pictureLogosPath;

        public CollectionParameter(String language, String pictureLogosPath) {
            this.language = language;
            this.pictureLogosPath = pictureLogosPath;
        }
    }
}
