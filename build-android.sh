#!/usr/bin/env bash
# The Android steps Maven has no plugin for, run in generate-sources (see pom.xml): the AARs' classes
# on the class path, the resource table and R classes from Debian's aapt, assets/q.json from Debian's
# fortunes, native-lib for this machine, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar/x" "$t/generated-sources/r" "$t/public" "$t/assets" "$t/native"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/public/values" "$t/assets" "$t/native" \
  "$t/classes" "$t/test-classes/com/android/tools"

# Each AAR is unzipped once; its classes go to target/classes, or target/test-classes when only the
# tests use it. The app's resources come first, so they win over a library's.
res=(-S src/main/res)
packages=com.app.yorubadictionary
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  dir=$t/aar/x/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue
  out=$t/classes
  case $aar in */test/*) out=$t/test-classes ;; esac
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done

# appcompat's layout and string ids are fixed by src/main/java/androidx/appcompat/R$layout.java and
# R$string.java: public.xml pins each name there to its number.
{
  echo '<resources>'
  for type in layout string; do
    grep -oE '[a-z0-9_]+ = [0-9]+;' "src/main/java/androidx/appcompat/R\$$type.java" |
      while read -r name _ id; do printf '<public type="%s" name="%s" id="0x%x"/>\n' "$type" "$name" "${id%;}"; done
  done
  echo '</resources>'
} > "$t/public/values/public.xml"

# The quotes: those of Debian's fortunes that end in "-- author", short and plain ASCII.
LC_ALL=C awk '
  function emit(   a, q, i, l) {
    if (n < 2 || lines[n] !~ /^[ \t]*--/) return
    a = lines[n]; sub(/^[ \t]*--[ \t]*/, "", a); sub(/[,(].*/, "", a); sub(/[ \t]+$/, "", a)
    for (i = 1; i < n; i++) { l = lines[i]; gsub(/^[ \t]+|[ \t]+$/, "", l); if (l != "") q = q (q == "" ? "" : " ") l }
    gsub(/  +/, " ", q)
    if (length(q) < 15 || length(q) > 140 || a == "" || length(a) > 40 || (q a) ~ /[\\\001-\037\177-\377]/) return
    gsub(/"/, "\\\"", q); gsub(/"/, "\\\"", a)
    if (!(a in ids)) { ids[a] = ++authors; names[authors] = a }
    quotes[++count] = "{\"stId\":\"" ids[a] "\",\"stQuotes\":\"" q "\"}"
  }
  /^%$/ { emit(); n = 0; next }
  { lines[++n] = $0 }
  END {
    emit()
    if (count < 1509) { print "only " count " quotes" > "/dev/stderr"; exit 1 }
    printf "{\"quotes\":[%s", quotes[1]; for (i = 2; i <= count; i++) printf ",\n%s", quotes[i]
    printf "],\n\"answers\":["; for (i = 1; i <= authors; i++) printf "%s{\"stId\":\"%d\",\"stNames\":\"%s\"}", (i > 1 ? ",\n" : ""), i, names[i]
    print "]}"
  }' $(printf '/usr/share/games/fortunes/%s ' wisdom literature people work education science art \
       songs-poems platitudes humorists computers) > "$t/assets/q.json"
cp src/main/assets/* "$t/assets/"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$t/public" "${res[@]}" \
  -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/app.ap_" --extra-packages "$packages"
# Those two classes are the project's own files, so aapt's copies go.
awk '/public static final class (layout|string) \{/ { skip = 1 } !skip { print } skip && /^    \}/ { skip = 0 }' \
  "$t/generated-sources/r/androidx/appcompat/R.java" > "$t/R.java"
mv "$t/R.java" "$t/generated-sources/r/androidx/appcompat/R.java"

gcc -shared -fPIC -I"$JDK_HOME/include" -I"$JDK_HOME/include/linux" \
  -DADS_BASE_URL="\"${ADS_BASE_URL:-}\"" -DTRANSLATE_BASE_URL="\"$TRANSLATE_BASE_URL\"" \
  -DTRANSLATE_PATH="\"$TRANSLATE_PATH\"" -o "$t/native/libnative-lib.so" src/main/cpp/native-lib.c

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.translate.englishtoyorubadictionary
EOF
