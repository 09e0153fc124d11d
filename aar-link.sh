#!/usr/bin/env bash
# Run by Maven at generate-sources:  aar-link.sh TARGET_DIR MAIN_DIR EXTRA_R_PACKAGES(a:b:c)
# Maven cannot unpack an AAR (no 'aar' unarchiver) nor loop over them, so this script:
#  - unpacks every AAR listed in TARGET/aars.txt (dependency:build-classpath, Maven's order) and
#    extracts its classes.jar + libs/*.jar into TARGET/classes (=> compile and test class path);
#  - links src/main/res + AndroidManifest.xml with all AAR res/ using Debian's aapt 10, writing
#    R.java with constant ids for the manifest package, each AAR package and EXTRA_R_PACKAGES,
#    and the resource apk TARGET/resources.ap_;
#  - the support library's AARs give their classes only (see below);
#  - writes Robolectric's com/android/tools/test_config.properties into TARGET/test-classes.
set -euo pipefail
T=$1 M=$2 PKGS=$3
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=(-S "$M/res") A=()
[ -d "$M/assets" ] && A+=(-A "$M/assets")
IFS=: read -r -a AARS < "$T/aars.txt" || true       # one line, no trailing newline
for f in "${AARS[@]}"; do
  d="$T/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  case "$f" in */com/android/support/*|*/android/arch/*)
    # the old support library (material-dialogs 0.9 needs it): its classes only, its R from the
    # androidx resources of the same names, its res left out (they clash with androidx's)
    if [ -s "$d/R.txt" ]; then PKGS+=":$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)"; fi
    continue;;
  esac
  if [ -d "$d/res" ]; then
    # aapt2-only syntax that aapt 1 rejects: <id name=../>, format= on android: attrs, forward @id/ refs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then A+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then   # library code uses its own R class: generate it
    PKGS+=":$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)"
  fi
done
rm -f "$T/classes/module-info.class"                 # else surefire would use the module path
aapt package -f -m --auto-add-overlay --no-crunch -I "$FW" -M "$M/AndroidManifest.xml" "${S[@]}" "${A[@]}" \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$M/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
