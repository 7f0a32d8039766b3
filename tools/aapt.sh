#!/usr/bin/env bash
# Resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#   1. unpack every AAR that maven-dependency-plugin copied to target/aar-files{,-test}
#   2. unzip their classes.jar + libs/*.jar into target/classes (test AARs: target/test-classes)
#   3. aapt (v1): merge app res + all AAR res, R.java for the app and every AAR package that
#      has an R.txt, compiled manifest + resources into target/aapt/resources.apk
#   4. write com/android/tools/test_config.properties for Robolectric
# Needs: aapt, unzip (Debian: apt-get install aapt unzip) and the JDK's jar tool.
set -euo pipefail

BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
AAPT=${AAPT:-aapt}
# resources.arsc + AndroidManifest.xml of an android-all jar (maven-dependency-plugin unpacks them);
# set FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk to link against Debian's (API 29)
ANDROID_LINK_RES=${ANDROID_LINK_RES:-$TARGET/android-link-res}
FRAMEWORK_RES=${FRAMEWORK_RES:-}
MIN_SDK=${MIN_SDK:-21}
# the application id (BuildConfig.APPLICATION_ID) differs from the manifest package that R uses
APPLICATION_ID=${APPLICATION_ID:-}
TARGET_SDK=${TARGET_SDK:-34}

APP_MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
OUT=$TARGET/aapt                          # manifest, resources.apk, R.txt
GEN=$TARGET/generated-sources/aapt        # R.java files (added as a source root by build-helper)
CFG=$TARGET/generated-test-resources/aapt # test_config.properties (added as a test resource)

JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
for tool in "$AAPT" unzip "$JAR"; do
  command -v "$tool" >/dev/null || { echo "aapt.sh: '$tool' not found (apt-get install aapt unzip)" >&2; exit 1; }
done
mkdir -p "$OUT"
if [ -z "$FRAMEWORK_RES" ]; then  # aapt -I wants a zip: pack the two files into one
  FRAMEWORK_RES=$TARGET/android-link-res.apk
  [ -f "$ANDROID_LINK_RES/resources.arsc" ] || { echo "aapt.sh: no $ANDROID_LINK_RES/resources.arsc" >&2; exit 1; }
  if [ ! -f "$FRAMEWORK_RES" ] || [ "$ANDROID_LINK_RES/resources.arsc" -nt "$FRAMEWORK_RES" ]; then
    "$JAR" --create --file "$FRAMEWORK_RES" --no-manifest --no-compress -C "$ANDROID_LINK_RES" resources.arsc -C "$ANDROID_LINK_RES" AndroidManifest.xml
  fi
fi

# AARs are built by aapt2, whose values syntax aapt 1 partly rejects. Rewrite, in the unpacked copy:
#  - <id name="x"/>                       -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#  - <attr format="..." name="android:x"/> -> <attr name="android:x"/>    ("Attribute "android:x" has already been defined")
aapt1_fixups() { # $1 = an unpacked AAR's res dir
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr[^>]*name="android:/s/[[:space:]]format="[^"]*"//'
}

# ---- 1 + 2: unpack AARs, put their classes on the class path ---------------------------------
unpack() { # $1 = dir of *.aar files, $2 = where to unpack each, $3 = classes output dir
  local src=$1 dst=$2 classes=$3 aar name jar
  local stamps=$TARGET/aar-stamps/$(basename "$classes")  # "extracted into $classes" markers
  mkdir -p "$dst" "$classes" "$stamps"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -f "$dst/$name/.unpacked" ] || [ "$aar" -nt "$dst/$name/.unpacked" ]; then
      rm -rf "${dst:?}/$name"; mkdir -p "$dst/$name"
      unzip -q -o "$aar" -d "$dst/$name"
      aapt1_fixups "$dst/$name/res"
      touch "$dst/$name/.unpacked"
    fi
    if [ ! -f "$stamps/$name" ] || [ "$aar" -nt "$stamps/$name" ]; then
      for jar in "$dst/$name/classes.jar" "$dst/$name"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qq -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ] # 11: nothing to exclude
      done
      touch "$stamps/$name"
    fi
  done
}
unpack "$TARGET/aar-files"      "$TARGET/aars"      "$TARGET/classes"
unpack "$TARGET/aar-files-test" "$TARGET/aars-test" "$TARGET/test-classes"

# ---- 3: aapt ------------------------------------------------------------------------------
app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -1)
[ -n "$app_pkg" ] || { echo "aapt.sh: no package=\"...\" in $APP_MANIFEST" >&2; exit 1; }

res_args=(-S "$APP_RES")        # first -S wins on a clash: the app overrides its libraries
extra=()
for dir in "$TARGET"/aars/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # a library needs its own R class when its R.txt lists resources (AGP's non-namespaced rule)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # the first commit holds some library R classes itself (ids pinned in res/values/public.xml)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ ! -f "$BASEDIR/src/main/java/${pkg//.//}/R.java" ]; then extra+=("$pkg"); fi
  fi
done
extra_args=()
if [ ${#extra[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)")
fi

# skip when nothing changed since the last run
stamp=$OUT/resources.apk
if [ -f "$stamp" ] && [ -f "$CFG/com/android/tools/test_config.properties" ] && [ -d "$GEN" ] \
   && [ -z "$(find "$APP_RES" "$APP_MANIFEST" "$TARGET/aar-files" "$0" -newer "$stamp" -print -quit)" ] \
   && { [ ! -d "$APP_ASSETS" ] || [ -z "$(find "$APP_ASSETS" -newer "$stamp" -print -quit)" ]; }; then
  echo "aapt.sh: resources up to date"
  exit 0
fi

rm -rf "$OUT" "$GEN"; mkdir -p "$OUT" "$GEN"

# "merged" manifest: the app's own, plus <uses-sdk> like AGP adds (library manifests are not merged)
merged=$OUT/AndroidManifest.xml
if grep -q '<uses-sdk' "$APP_MANIFEST"; then
  cp "$APP_MANIFEST" "$merged"
else
  sed "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" "$APP_MANIFEST" > "$merged"
fi

asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

# -S app first, then every AAR's res: the first -S wins on a clash, so the app overrides libraries
# --auto-add-overlay: without it every library-only resource fails ("appears in overlay but not in
#   the base package"); --no-version-vectors: as AGP with support vectors (no effect at minSdk 21)
# --extra-packages: one R.java per library package, all with the same (final) ids; add
#   --non-constant-id for library-style non-final ids (then `switch` on R.id no longer compiles)
set -x
"$AAPT" package -f -m \
  -M "$merged" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  --auto-add-overlay \
  --no-version-vectors \
  ${extra_args[@]+"${extra_args[@]}"} \
  ${APPLICATION_ID:+--rename-manifest-package "$APPLICATION_ID"} \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.apk"
{ set +x; } 2>/dev/null

# as AGP merges it: the package becomes the application id, class names stay in the app's package
if [ -n "$APPLICATION_ID" ]; then
  sed -i -e "s#android:name=\"\.#android:name=\"$app_pkg.#g" \
         -e "s#package=\"$app_pkg\"#package=\"$APPLICATION_ID\"#" "$merged"
fi

# ---- 4: Robolectric's build-system config (keys read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p "$CFG/com/android/tools"
cat > "$CFG/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$merged
android_resource_apk=$OUT/resources.apk
android_custom_package=$app_pkg
EOF
echo "aapt.sh: $(( ${#res_args[@]} / 2 )) res dirs, R for $app_pkg + ${#extra[@]} library packages -> $OUT/resources.apk"
