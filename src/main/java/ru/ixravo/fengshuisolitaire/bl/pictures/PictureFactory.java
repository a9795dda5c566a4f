/*
 * Builds one Picture for each entry of a picture set, in the set's order, by looking up the
 * entry's region by name in the set's atlas loaded through Assets. Regions that are found get
 * linear filtering on their texture. An entry with no matching region is logged as an error and
 * still gets a Picture, backed by the skin atlas region named "empty".
 */
package ru.ixravo.fengshuisolitaire.bl.pictures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.dal.PictureInfo;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.resources.Assets;

public final class PictureFactory {

  private final PicturesSet picturesSet;
  private Array<Picture> pictures;

  public Array<Picture> getPictures() {
    return pictures;
  }

  public PictureFactory(PicturesSet picturesSet) {
    this.picturesSet = picturesSet;
    makePictures();
  }

  private void makePictures() {

    pictures = new Array<Picture>();
    // The atlas regions are fetched once per call but searched linearly for each entry, so n
    // entries against m regions cost up to n×m name comparisons.
    Array<TextureAtlas.AtlasRegion> regions = Assets.getInstance()
            .getPictureSet(picturesSet.getAtlasName()).getRegions();

    for (PictureInfo pictureInfo : new Array.ArrayIterator<>(picturesSet.getPictureInfos())) {

      //Find region
      TextureAtlas.AtlasRegion region = getRegionByName(regions, pictureInfo.getNameInAtlas());
      if (region != null) {
        //Add to list
        region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pictures.add(new Picture(region, pictureInfo));
      } else {
        //Cant find picture (Error)
        Gdx.app.error("PICTURE FACTORY", "Can't load region for: "
                + pictureInfo.getNameInAtlas());

        //But anyway add some picture. Use the "empty" skin region
        TextureAtlas.AtlasRegion emptyRegion =
                getRegionByName(Assets.getSkin().getAtlas().getRegions(), "empty");
        pictures.add(new Picture(emptyRegion, pictureInfo));
      }
    }
  }

  private TextureAtlas.AtlasRegion getRegionByName(Array<TextureAtlas.AtlasRegion> regions
          , String name) {
    for (TextureAtlas.AtlasRegion r : new Array.ArrayIterator<>(regions)) {
      // AtlasRegion.toString returns the region's name. When several regions share a name, the
      // first one wins.
      if (r.toString().equals(name)) return r;
    }
    return null;
  }
}
