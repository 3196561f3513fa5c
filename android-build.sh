#!/usr/bin/env bash
# Android build step run by Maven (exec-maven-plugin, phase generate-sources).
#   android-build.sh <basedir> <build dir (target)> <app package>
# Reads target/android/aars.txt (written by dependency:build-classpath, includeTypes=aar):
#  - unpacks every AAR into target/aar/<name>/
#  - extracts each classes.jar (and libs/*.jar) into target/classes, which is on the
#    javac/kotlinc compile class path and on Surefire's test class path
#  - links src/main/res + every AAR's res/ with Debian's aapt against the API 29 framework-res.apk,
#    writing R.java for the app package and every library package (same ids) to
#    target/generated-sources/r and the binary resources to target/android/resources.ap_
#  - writes com/android/tools/test_config.properties into target/test-classes for Robolectric
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FW" ]; then
  echo "android-build.sh: needs Debian's aapt and framework-res.apk: apt-get install aapt android-framework-res" >&2
  exit 1
fi
# unzip is much faster than one `jar` JVM per archive; jar (JDK) is the fallback
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi
LIST=$OUT/android/aars.txt
AARDIR=$OUT/aar
GEN=$OUT/generated-sources/r
rm -rf "$AARDIR" "$GEN"
mkdir -p "$AARDIR" "$GEN" "$OUT/classes" "$OUT/android" "$OUT/test-classes/com/android/tools"

# Debian's aapt (v1, Android 10) has no "navigation" resource type: stage the app's res/ with
# navigation*/ moved to xml*/ and @navigation/ references rewritten to @xml/ (NavInflater reads any XML).
APPRES=$OUT/android/res-app
rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$APPRES/xml${nd#"$APPRES"/navigation}"; mkdir -p "$xd"; mv "$nd"/* "$xd"/; rmdir "$nd"
done
{ grep -rl '@navigation/' "$APPRES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
# aapt v1 rejects forward @id/ references (aapt2 allows them): use @+id/ outside values/
fix_ids() { find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +; }
fix_ids "$APPRES"
res_args=(-S "$APPRES")
pkgs=()
IFS=':' read -r -a aars < <(tr -d '\n' < "$LIST"; echo) || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$AARDIR/$name
  mkdir -p "$d"
  x "$aar" "$d"
  if [ -f "$d/classes.jar" ]; then x "$d/classes.jar" "$OUT/classes"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then x "$j" "$OUT/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 quirks: no <id name=".."/> shorthand (aapt2 only); no format= on android:* attrs in styleables
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fix_ids "$d/res"
    res_args+=(-S "$d/res")
  fi
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FW" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/android/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/android/resources.ap_
android_custom_package=$PKG
EOF
echo "android-build.sh: ${#aars[@]} AARs, ${#pkgs[@]} library R packages"
